package app.config;

class DefaultPathCalculator implements j.X.md {
}
